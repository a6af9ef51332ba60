// Stands in for the R class of the banner library com.ms.banner (not served by the registry): the
// ids the app's code takes from it. A library's ids are merged into the app's resources, so each
// is the app's id of the same name.
package com.ms.banner;

public final class R {

    public static final class id {
        public static final int title = com.melrario.zstj.R.id.title;
        public static final int content = com.melrario.zstj.R.id.content;
        public static final int time = com.melrario.zstj.R.id.time;
    }
}
