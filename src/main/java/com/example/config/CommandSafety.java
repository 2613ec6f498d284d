/*
 * Flags a command as dangerous when, after lowercasing, trimming and dropping one leading slash,
 * it mentions @a or @e anywhere or contains a listed word as a whole token. Null or empty input is
 * never dangerous.
 */
package com.example.config;

/**
 * Проверка команды на «опасные» ключевые слова перед выполнением.
 */
public final class CommandSafety {

    private static final String[] DANGEROUS_WORDS = {
            "stop", "kill", "ban", "ban-ip", "pardon", "kick", "op", "deop", "whitelist",
            "save-off", "difficulty", "gamemode", "give", "summon", "setblock", "fill", "clone",
            "clear", "effect", "xp", "advancement", "function", "execute", "data", "datapack",
            "reload", "forceload"
    };

    private CommandSafety() {
    }

    public static boolean isDangerous(String command) {
        if (command == null || command.isEmpty()) {
            return false;
        }
        String lower = command.toLowerCase().trim();
        if (lower.startsWith("/")) {
            lower = lower.substring(1);
        }
        // Plain substring test, so selectors with arguments such as @e[type=cow] also match.
        if (lower.contains("@a") || lower.contains("@e")) {
            return true;
        }
        for (String word : DANGEROUS_WORDS) {
            if (containsWholeWord(lower, word)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A match counts only when the characters on both sides are not letters or digits. Example:
     * "stop" in "nonstop" sits at index 3 after 'n' and is rejected; in "ban-ip" the word "ban" is
     * accepted because '-' is a boundary.
     */
    private static boolean containsWholeWord(String text, String word) {
        int index = 0;
        while (true) {
            int at = text.indexOf(word, index);
            if (at < 0) {
                return false;
            }
            boolean leftOk = at == 0 || !Character.isLetterOrDigit(text.charAt(at - 1));
            int end = at + word.length();
            boolean rightOk = end >= text.length() || !Character.isLetterOrDigit(text.charAt(end));
            if (leftOk && rightOk) {
                return true;
            }
            // The search moves on by one character rather than by the word length, so a later or
            // overlapping occurrence is still checked after a rejected one.
            index = at + 1;
        }
    }
}
