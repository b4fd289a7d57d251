// Stand-in for the intro-slides library (com.miz.introactivity), which no registry here serves.
package com.miz.introactivity;

/** One slide: title and description in their colours above an image. */
public class e_2 {
    final String title;
    final int titleColor;
    final String description;
    final int descriptionColor;
    final int drawable;

    private e_2(String title, int titleColor, String description, int descriptionColor, int drawable) {
        this.title = title;
        this.titleColor = titleColor;
        this.description = description;
        this.descriptionColor = descriptionColor;
        this.drawable = drawable;
    }

    /** The last argument is the library's layout style; this stand-in has one. */
    public static e_2 h(String title, int titleColor, String description, int descriptionColor, int drawable, int style) {
        return new e_2(title, titleColor, description, descriptionColor, drawable);
    }
}
