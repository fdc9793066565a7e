/*
 * A marker annotation with no elements, not kept for run-time reflection.
 */
package ly.img.android.pesdk.annotations;

public @interface ImglyEvents {
}
