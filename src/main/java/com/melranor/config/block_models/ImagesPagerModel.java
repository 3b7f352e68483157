package com.melranor.config.block_models;

/**
 * Image pager block: a row of banners swiped one by one; the banners come from the server, so the
 * block itself carries only its type.
 */
public class ImagesPagerModel extends BlockModel {

    public ImagesPagerModel() {
        // BlockViewFactory builds a BannerView for this type and loads its images through the
        // provider factory.
        super(BlockType.image_pager);
    }
}
