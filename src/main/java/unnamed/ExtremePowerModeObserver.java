/*
 * Content observer that, on each change, reads a boolean from the service's static a and logs it
 * with an ExtremePowerMode prefix. It then calls one of two service methods depending on that
 * value.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

import com.xiaomi.push.service.XMPushService;

public class ExtremePowerModeObserver extends ContentObserver {
	public final XMPushService service;
	public ExtremePowerModeObserver(XMPushService service, Handler handler) {
		super(handler);
		this.service = service;
	}
	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		boolean mExtremePowerOn = XMPushService.a(service);
		com.xiaomi.channel.commonutils.logger.b.a("ExtremePowerMode:" + mExtremePowerOn);
		if (mExtremePowerOn) {
			service.a(service.new g(23, null));
		} else {
			service.a(true);
		}
	}
}
