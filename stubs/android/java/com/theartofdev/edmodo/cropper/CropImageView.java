// Stand-in for the image cropper library's CropImageView: only the guideline option the app passes.
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    public enum Guidelines {
        /**
         * The library also defines OFF and ON_TOUCH.
         */
        ON
    }
}
