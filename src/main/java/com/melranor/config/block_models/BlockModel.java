/*
 * Base for every block config model, fixing its block type at construction.
 */
package com.melranor.config.block_models;

public abstract class BlockModel {
    public final BlockType type;

    public BlockModel(BlockType type) {
        this.type = type;
    }

    public BlockType getType() {
        return type;
    }
}
