// Stand-in for Bukkit's org.bukkit.ChatColor: the colours the plugin uses, and & codes turned into § codes.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
    GRAY('7'), GREEN('a'), RED('c'), YELLOW('e');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "§" + code;
    }

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        // Only a colour (0-9, a-f) or format (k-o, r) code after the character makes a code.
        String code = Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9a-fk-orA-FK-OR])";
        return textToTranslate.replaceAll(code, "§");
    }
}
