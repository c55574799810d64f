package com.special.common.assets;

/**
 * 同 {@link com.special.common.asset.AssetReader}
 */
public class AssetReader extends com.special.common.asset.AssetReader {
}
