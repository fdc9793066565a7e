package ly.img.android.pesdk.annotations;

/** Marks the class that holds a state's event names. */
public @interface ImglyEvents {
}
