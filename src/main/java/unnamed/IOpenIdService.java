/*
 * Binder interface with a stub whose asInterface returns either the in-process implementation
 * registered under the interface descriptor or an OpenIdProxy wrapped around a remote IBinder. The
 * proxy sends queryOpenId as transaction code 1 and reads back one string.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOpenIdService extends IInterface {

    abstract class OpenIdStub extends Binder implements IOpenIdService {

        public static IOpenIdService asInterface(IBinder iBinder) {
            // A null binder yields null rather than a proxy.
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.heytap.openid.IOpenID");
            if (queryLocalInterface != null && (queryLocalInterface instanceof IOpenIdService)) {
                return (IOpenIdService) queryLocalInterface;
            }
            return new OpenIdProxy(iBinder);
        }

        public static class OpenIdProxy implements IOpenIdService {

            public IBinder remote;

            public OpenIdProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public String queryOpenId(String pkgName, String designatedID, String flag) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    // The token and the three strings are written in the order the receiving side
                    // reads them. readException rethrows any remote failure before the reply
                    // string is read.
                    obtain.writeInterfaceToken("com.heytap.openid.IOpenID");
                    obtain.writeString(pkgName);
                    obtain.writeString(designatedID);
                    obtain.writeString(flag);
                    this.remote.transact(1, obtain, obtain2, 0);
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    // Both parcels are recycled even when transact or readException throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
