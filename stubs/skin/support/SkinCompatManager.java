// Stand-in for skin-support's SkinCompatManager (not served by any reachable registry): keeps the
// current skin name only; there is no skin engine. Only the members this app calls.
package skin.support;

public class SkinCompatManager {
    private static final SkinCompatManager INSTANCE = new SkinCompatManager();
    private String curSkinName = "";

    private SkinCompatManager() {
    }

    public static SkinCompatManager getInstance() {
        return INSTANCE;
    }

    /** Makes name the current skin (the strategy is not used). */
    public void loadSkin(String name, int strategy) {
        curSkinName = name == null ? "" : name;
    }

    /** Back to the default skin (""). */
    public void restoreDefaultTheme() {
        curSkinName = "";
    }

    /** The current skin's name, "" for the default. */
    public String getCurSkinName() {
        return curSkinName;
    }
}
