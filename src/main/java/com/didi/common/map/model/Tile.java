package com.didi.common.map.model;

/**
 * A map tile, handed to the map backend.
 */
public class Tile {
}
