package com.ant.jashpackaging.common;

/**
 * Image helper that BaseActivity creates before each image load; the loads themselves go
 * through Glide, so it holds no state.
 */
public class ImageValidator {
}
