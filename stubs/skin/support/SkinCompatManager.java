// Stand-in for skin-support's SkinCompatManager (not served by any reachable registry): there is
// no skin engine, so switching skins changes nothing; the app's own screens colour themselves from
// the stored "theme". Only the members this app calls.
package skin.support;

public class SkinCompatManager {
    private static final SkinCompatManager INSTANCE = new SkinCompatManager();

    private SkinCompatManager() {
    }

    public static SkinCompatManager getInstance() {
        return INSTANCE;
    }

    /** Would make name the current skin; a no-op here. */
    public void loadSkin(String name, int strategy) {
    }

    /** Would go back to the default skin; a no-op here. */
    public void restoreDefaultTheme() {
    }
}
