// Stand-in for GalleryFinal's ThemeConfig (cn.finalteam.galleryfinal, not served by any registry): the picker's
// look. The stand-in picker is Android's own and takes its look from the system, so the theme holds nothing.
package cn.finalteam.galleryfinal;

public class ThemeConfig {

    public static class Builder {
        public ThemeConfig build() {
            return new ThemeConfig();
        }
    }
}
