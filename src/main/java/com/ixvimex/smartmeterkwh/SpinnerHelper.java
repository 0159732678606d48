/*
 * Maps the icon and color key strings stored on categories to spinner positions and to drawable or
 * color resource ids. The two arrays fix the order, so spinner position i stands for key i; for
 * example, getIconSelection("ic_icon_4") returns 4. In each getter, a key that matches nothing
 * falls back to the first entry.
 */
package com.ixvimex.smartmeterkwh;

public class SpinnerHelper {
    static String[] icons = new String[]{"ic_icon_0", "ic_icon_1", "ic_icon_2", "ic_icon_3", "ic_icon_4", "ic_icon_5", "ic_icon_6"};
    static String[] colors = new String[]{"color0", "color1", "color2", "color3", "color4", "color5", "color6"};

    /**
     * A null name and a name that matches nothing both give 0, so neither can be told apart from
     * the first key.
     */
    static int getIconSelection(String iconName) {
        int selection = 0;
        if (iconName==null)
            return 0;
        for (int i=0;i<icons.length;i++) {
            if (iconName.compareTo(icons[i])==0) {
                selection = i;
                break;
            }
        }
        return selection;
    }
    static int getColorSelection(String colorName) {
        int selection = 0;
        if (colorName==null)
            return 0;
        for (int i=0;i<colors.length;i++) {
            if (colorName.compareTo(colors[i])==0) {
                selection = i;
                break;
            }
        }
        return selection;
    }

    static int getIconResByString(String iconName) {
        // Switching on a null String throws NullPointerException, unlike the selection getters;
        // names that match no case fall back to ic_icon_0 below.
        switch (iconName) {
            case "ic_icon_0":
                return R.drawable.ic_icon_0;
            case "ic_icon_1":
                return R.drawable.ic_icon_1;
            case "ic_icon_2":
                return R.drawable.ic_icon_2;
            case "ic_icon_3":
                return R.drawable.ic_icon_3;
            case "ic_icon_4":
                return R.drawable.ic_icon_4;
            case "ic_icon_5":
                return R.drawable.ic_icon_5;
            case "ic_icon_6":
                return R.drawable.ic_icon_6;
        }
        return R.drawable.ic_icon_0;
    }
    static int getColorResByString(String colorName) {
        switch (colorName) {
            case "color0":
                // Key color0 maps to the theme's primary color, which is also the fallback after
                // the switch.
                return R.color.colorPrimary;
            case "color1":
                return R.color.color1;
            case "color2":
                return R.color.color2;
            case "color3":
                return R.color.color3;
            case "color4":
                return R.color.color4;
            case "color5":
                return R.color.color5;
            case "color6":
                return R.color.color6;
        }
        return R.color.colorPrimary;
    }
}
