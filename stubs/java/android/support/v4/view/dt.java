// Stand-in for the support library's ViewPager.OnPageChangeListener (shrunk name dt).
package android.support.v4.view;

public interface dt {
    /** [onPageScrolled] */
    void a(int position, float positionOffset, int positionOffsetPixels);

    /** [onPageSelected] */
    void a(int position);

    /** [onPageScrollStateChanged] */
    void b(int state);
}
