// Stand-in for the Bukkit API: chat colours (not Bukkit's code).
package org.bukkit;

public enum ChatColor {
    BLUE('9'), GREEN('a'), RED('c'), YELLOW('e'), WHITE('f');

    private static final String CODES = "0123456789AaBbCcDdEeFfKkLlMmNnOoRr";
    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    /** Turns altChar followed by a colour or format code into '§' and the code. */
    public static String translateAlternateColorCodes(char altChar, String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length - 1; i++) {
            if (chars[i] == altChar && CODES.indexOf(chars[i + 1]) >= 0) {
                chars[i] = '§';
                chars[i + 1] = Character.toLowerCase(chars[i + 1]);
            }
        }
        return new String(chars);
    }

    @Override
    public String toString() {
        return "§" + code;
    }
}
