/*
 * Maps the typeface setting to display values. getTypeByKey gives the settings label resource for
 * a key, and getTypeFaceName reads the current key from PreferencesUtils.getSettingType() and
 * returns a .ttf file name. Both compare the key exactly with the TypeFaces enum names and fall
 * back to Roboto for unrecognized keys.
 */
package com.news.utils;

import com.news.R;

public class TypeFaceUtil {

    public enum TypeFaces {
        ROBOTO,
        ARIAL,
        OPENSANS,
        TAHOMA,
        VERDANA,
        ROBOTOSLAB
    }

    /**
     * Returns a string-resource id for the label. typeKey must be non-null, and matching is exact,
     * so "Arial" falls through to the Roboto label.
     */
    public static int getTypeByKey(String typeKey) {
        if (typeKey.equals(TypeFaces.ROBOTO.name())) {
            return R.string.settingsTypeRoboto;
        }
        if (typeKey.equals(TypeFaces.ARIAL.name())) {
            return R.string.settingsTypeArial;
        }
        if (typeKey.equals(TypeFaces.OPENSANS.name())) {
            return R.string.settingsTypeOpenSans;
        }
        if (typeKey.equals(TypeFaces.TAHOMA.name())) {
            return R.string.settingsTypeTahoma;
        }
        if (typeKey.equals(TypeFaces.VERDANA.name())) {
            return R.string.settingsTypeVerdana;
        }
        if (typeKey.equals(TypeFaces.ROBOTOSLAB.name())) {
            return R.string.settingsTypeRobotoSlab;
        }
        return R.string.settingsTypeRoboto;
    }

    /**
     * Returns only a file name, not a loaded font. The test order differs from getTypeByKey
     * without effect, because equals is exact: "ROBOTO" never matches "ROBOTOSLAB". Example: the
     * stored key "ROBOTOSLAB" fails five tests and returns "type_roboto_slab.ttf".
     */
    public static String getTypeFaceName() {
        String typeKey = PreferencesUtils.getSettingType();
        if (typeKey.equals(TypeFaces.ROBOTO.name())) {
            return "type_roboto.ttf";
        }
        if (typeKey.equals(TypeFaces.OPENSANS.name())) {
            return "type_open_sans.ttf";
        }
        if (typeKey.equals(TypeFaces.ARIAL.name())) {
            return "type_arial.ttf";
        }
        if (typeKey.equals(TypeFaces.TAHOMA.name())) {
            return "type_tahoma.ttf";
        }
        if (typeKey.equals(TypeFaces.VERDANA.name())) {
            return "type_verdana.ttf";
        }
        if (typeKey.equals(TypeFaces.ROBOTOSLAB.name())) {
            return "type_roboto_slab.ttf";
        }
        // Unknown keys get the same file as ROBOTO, matching getTypeByKey's label fallback.
        return "type_roboto.ttf";

    }
}
