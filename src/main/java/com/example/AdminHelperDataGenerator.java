package com.example;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

/**
 * Точка входа генерации данных; пока ничего не генерирует.
 */
public class AdminHelperDataGenerator implements DataGeneratorEntrypoint {

    /**
     * Intentionally empty: this entry point registers no providers, so running data generation
     * produces no files.
     */
    @Override
    public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {
    }
}
