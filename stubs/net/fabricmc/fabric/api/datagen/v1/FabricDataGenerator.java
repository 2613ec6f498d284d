// Stand-in of the loader's API (not its code): the data generator handed to a datagen entrypoint.
// Nothing is generated unless an entrypoint adds providers, which this stand-in has none of.
package net.fabricmc.fabric.api.datagen.v1;

public class FabricDataGenerator {
}
