/*
 * Chooses a Player implementation by SDK level and then applies the given config. Levels below 5
 * get LegacyPlayer, levels 5 to 7 get MidPlayer, and 8 and above get ModernPlayer; for example,
 * level 7 yields MidPlayer.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

public final class PlayerFactory {
    public static Player create(Context context, PlayerConfig config) {
        Player player;
        if (Build.VERSION.SDK_INT < 5) {
            player = new LegacyPlayer(context);
        } else if (Build.VERSION.SDK_INT < 8) {
            player = new MidPlayer(context);
        } else {
            player = new ModernPlayer(context);
        }
        player.setConfig(config);
        return player;
    }


}
