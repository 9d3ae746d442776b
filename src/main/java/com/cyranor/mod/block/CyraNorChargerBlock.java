/*
 * Subclasses the drone charger block without changing any behaviour.
 */
package com.cyranor.mod.block;

public class CyraNorChargerBlock extends DroneChargerBlock {
    public CyraNorChargerBlock(Properties properties) {
        super(properties);
    }
}
