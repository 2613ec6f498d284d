package com.example;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Общие для мода объекты: логгер с идентификатором мода.
 */
public final class AdminHelper {

    /**
     * Loggers are named by this id, so every class of the mod logs under it.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger("adminhelper");

    private AdminHelper() {}
}
