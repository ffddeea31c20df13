// Stand-in for GalleryFinal's FunctionConfig (cn.finalteam.galleryfinal, not served by any registry): the options
// of one pick. The stand-in picker is Android's own, which has no edit, crop, rotate, camera or preview switches of
// the library's, so only the most pictures to pick is acted on; the other switches are accepted and do nothing.
package cn.finalteam.galleryfinal;

public class FunctionConfig {
    private int mutiSelectMaxSize;

    public int getMutiSelectMaxSize() {
        return mutiSelectMaxSize;
    }

    public static class Builder {
        private final FunctionConfig config = new FunctionConfig();

        public Builder setMutiSelectMaxSize(int maxSize) {
            config.mutiSelectMaxSize = maxSize;
            return this;
        }

        public Builder setEnableEdit(boolean enable) {
            return this;
        }

        public Builder setEnableCrop(boolean enable) {
            return this;
        }

        public Builder setEnableRotate(boolean enable) {
            return this;
        }

        public Builder setEnableCamera(boolean enable) {
            return this;
        }

        public Builder setEnablePreview(boolean enable) {
            return this;
        }

        public FunctionConfig build() {
            return config;
        }
    }
}
