// Stand-in for the platform base library's StringTools, which can't be had.
package org.bi.util;

import org.apache.commons.lang.StringUtils;

public class StringTools {

    public static boolean isEmpty(String str) {
        return StringUtils.isEmpty(str);
    }

    public static boolean isNotEmpty(String str) {
        return StringUtils.isNotEmpty(str);
    }
}
