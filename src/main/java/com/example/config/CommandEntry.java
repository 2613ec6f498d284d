/*
 * Plain data record for one command button, read and written by Gson, with public fields that map
 * directly to JSON keys.
 */
package com.example.config;

import java.util.UUID;

/**
 * Одна кнопка быстрой команды.
 */
public class CommandEntry {

    public String id;
    public String name;
    public String command;
    public int colorArgb;

    /**
     * Boxed so that a button with no saved position stays null rather than 0.
     */
    public Integer x;
    public Integer y;

    public int keyCode = -1;
    public boolean folder;

    /**
     * Пустая строка — без категории.
     */
    public String category = "";

    /**
     * Gson builds entries through this constructor, so keys missing from the file keep the
     * defaults keyCode -1 and category "".
     */
    public CommandEntry() {
    }

    public CommandEntry(String name, String command, int colorArgb) {
        this.id = UUID.randomUUID().toString();
        this.name = name;
        this.command = command;
        this.colorArgb = colorArgb;
    }

    /**
     * Категория записи; вместо null возвращает пустую строку.
     */
    public String getCategoryOrDefault() {
        return category == null ? "" : category;
    }
}
