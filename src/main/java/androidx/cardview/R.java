package androidx.cardview;

public final class R {
    private R() {}

    public static final class style {
        /**  CardView-specific attributes  */
        public static final int Base_CardView = 2131755023;
        /**  Default CardView style.  */
        public static final int CardView = 2131755207;
        /**  CardView dark-theme attributes  */
        public static final int CardView_Dark = 2131755208;
        /**  CardView non-dark-theme attributes  */
        public static final int CardView_Light = 2131755209;

        private style() {}
    }

    public static final class dimen {
        public static final int cardview_compat_inset_shadow = 2131165263;
        public static final int cardview_default_elevation = 2131165264;
        public static final int cardview_default_radius = 2131165265;

        private dimen() {}
    }

    public static final class styleable {
        /**
         <p><code>cardBackgroundColor</code></p>
         @attr ref androidx.cardview.R.styleable#CardView_cardBackgroundColor
         */
        public static final int CardView_cardBackgroundColor = 2;
        /**
         <p><code>cardCornerRadius</code></p>
         @attr ref androidx.cardview.R.styleable#CardView_cardCornerRadius
         */
        public static final int CardView_cardCornerRadius = 3;
        /**
         <p><code>cardElevation</code></p>
         @attr ref androidx.cardview.R.styleable#CardView_cardElevation
         */
        public static final int CardView_cardElevation = 4;
        /**
         <p><code>cardMaxElevation</code></p>
         @attr ref androidx.cardview.R.styleable#CardView_cardMaxElevation
         */
        public static final int CardView_cardMaxElevation = 5;
        /**
         <p><code>cardPreventCornerOverlap</code></p>
         @attr ref androidx.cardview.R.styleable#CardView_cardPreventCornerOverlap
         */
        public static final int CardView_cardPreventCornerOverlap = 6;
        /**
         <p><code>cardUseCompatPadding</code></p>
         @attr ref androidx.cardview.R.styleable#CardView_cardUseCompatPadding
         */
        public static final int CardView_cardUseCompatPadding = 7;
        /**
         <p><code>contentPadding</code></p>
         @attr ref androidx.cardview.R.styleable#CardView_contentPadding
         */
        public static final int CardView_contentPadding = 8;
        /**
         <p><code>contentPaddingBottom</code></p>
         @attr ref androidx.cardview.R.styleable#CardView_contentPaddingBottom
         */
        public static final int CardView_contentPaddingBottom = 9;
        /**
         <p><code>contentPaddingLeft</code></p>
         @attr ref androidx.cardview.R.styleable#CardView_contentPaddingLeft
         */
        public static final int CardView_contentPaddingLeft = 10;
        /**
         <p><code>contentPaddingRight</code></p>
         @attr ref androidx.cardview.R.styleable#CardView_contentPaddingRight
         */
        public static final int CardView_contentPaddingRight = 11;
        /**
         <p><code>contentPaddingTop</code></p>
         @attr ref androidx.cardview.R.styleable#CardView_contentPaddingTop
         */
        public static final int CardView_contentPaddingTop = 12;
        /**  <p>Attributes that can be used with a CardView.</p>
         <p>Includes the following attributes:</p><table>
         <colgroup align="left" />
         <colgroup align="left" />
         <tr><th>Attribute</th><th>Description</th></tr>
         <tr><td><code>cardview.R.styleable#CardView_cardBackgroundColor androidx.cardview:cardBackgroundColor</code></td><td><code>ColorStateList</code> Color of the background for the Card</td></tr>
         <tr><td><code>cardview.R.styleable#CardView_cardCornerRadius androidx.cardview:cardCornerRadius</code></td><td><code>dimension</code> Corner radius for the card.</td></tr>
         <tr><td><code>cardview.R.styleable#CardView_cardElevation androidx.cardview:cardElevation</code></td><td><code>dimension</code> Base z-axis position of the card.</td></tr>
         <tr><td><code>cardview.R.styleable#CardView_cardMaxElevation androidx.cardview:cardMaxElevation</code></td><td><code>dimension</code> Maximum elevation of the card.</td></tr>
         <tr><td><code>cardview.R.styleable#CardView_cardPreventCornerOverlap androidx.cardview:cardPreventCornerOverlap</code></td><td><code>boolean</code> Does CardView add inner padding on version v20 and before, to avoid overlapping corner bug in Lollipop.</td></tr>
         <tr><td><code>cardview.R.styleable#CardView_cardUseCompatPadding androidx.cardview:cardUseCompatPadding</code></td><td><code>boolean</code> Does CardView add padding in non-Lollipop so that the card will share the same dimensions as Lollipop</td></tr>
         <tr><td><code>cardview.R.styleable#CardView_contentPadding androidx.cardview:contentPadding</code></td><td><code>dimension</code> Inner and minimum padding for the content inside.</td></tr>
         <tr><td><code>cardview.R.styleable#CardView_contentPaddingBottom androidx.cardview:contentPaddingBottom</code></td><td><code>dimension</code> Inner and minimum padding between content and bottom edge of the card.</td></tr>
         <tr><td><code>cardview.R.styleable#CardView_contentPaddingLeft androidx.cardview:contentPaddingLeft</code></td><td><code>dimension</code> Inner and minimum padding between content and left edge of the card.</td></tr>
         <tr><td><code>cardview.R.styleable#CardView_contentPaddingRight androidx.cardview:contentPaddingRight</code></td><td><code>dimension</code> Inner and minimum padding between content and right edge of the card.</td></tr>
         <tr><td><code>cardview.R.styleable#CardView_contentPaddingTop androidx.cardview:contentPaddingTop</code></td><td><code>dimension</code> Inner and minimum padding between content and top edge of the card.</td></tr>
         </table>
         @see #CardView_android_minWidth
         @see #CardView_android_minHeight
         @see #CardView_cardBackgroundColor
         @see #CardView_cardCornerRadius
         @see #CardView_cardElevation
         @see #CardView_cardMaxElevation
         @see #CardView_cardPreventCornerOverlap
         @see #CardView_cardUseCompatPadding
         @see #CardView_contentPadding
         @see #CardView_contentPaddingBottom
         @see #CardView_contentPaddingLeft
         @see #CardView_contentPaddingRight
         @see #CardView_contentPaddingTop
         */
        public static final int[] CardView = new int[]{16843071, 16843072, 2130968678, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683, 2130968750, 2130968751, 2130968752, 2130968753, 2130968754};
        /**
         <p>This symbol is the offset where the <code>android.R.attr#minHeight</code>
         attribute's value can be found in the <code>CardView</code> array.</p>


         <p>This may also be a reference to a resource (in the form
         <code>@[package:]type:name</code>) or
         theme attribute (in the form
         <code>?[package:][type:]name</code>)
         containing a value of this type.</p>
         @attr name android:minHeight
         */
        public static final int CardView_android_minHeight = 1;
        /**
         <p>This symbol is the offset where the <code>android.R.attr#minWidth</code>
         attribute's value can be found in the <code>CardView</code> array.</p>


         <p>This may also be a reference to a resource (in the form
         <code>@[package:]type:name</code>) or
         theme attribute (in the form
         <code>?[package:][type:]name</code>)
         containing a value of this type.</p>
         @attr name android:minWidth
         */
        public static final int CardView_android_minWidth = 0;

        private styleable() {}
    }

    public static final class color {
        public static final int cardview_dark_background = 2131099691;
        public static final int cardview_light_background = 2131099692;
        public static final int cardview_shadow_end_color = 2131099693;
        public static final int cardview_shadow_start_color = 2131099694;

        private color() {}
    }

    public static final class attr {
        /**
         <p>This may also be a reference to a resource (in the form
         <code>@[package:]type:name</code>) or
         theme attribute (in the form
         <code>?[package:][type:]name</code>)
         containing a value of this type.</p>
         @attr name androidx.cardview:cardBackgroundColor
         */
        public static final int cardBackgroundColor = 2130968678;
        /**
         <p><code>dimension</code></p>


         <p>This may also be a reference to a resource (in the form
         <code>@[package:]type:name</code>) or
         theme attribute (in the form
         <code>?[package:][type:]name</code>)
         containing a value of this type.</p>
         @attr name androidx.cardview:cardCornerRadius
         */
        public static final int cardCornerRadius = 2130968679;
        /**
         <p><code>dimension</code></p>


         <p>This may also be a reference to a resource (in the form
         <code>@[package:]type:name</code>) or
         theme attribute (in the form
         <code>?[package:][type:]name</code>)
         containing a value of this type.</p>
         @attr name androidx.cardview:cardElevation
         */
        public static final int cardElevation = 2130968680;
        /**
         <p><code>dimension</code></p>


         <p>This may also be a reference to a resource (in the form
         <code>@[package:]type:name</code>) or
         theme attribute (in the form
         <code>?[package:][type:]name</code>)
         containing a value of this type.</p>
         @attr name androidx.cardview:cardMaxElevation
         */
        public static final int cardMaxElevation = 2130968681;
        /**
         <p><code>boolean</code></p>


         <p>This may also be a reference to a resource (in the form
         <code>@[package:]type:name</code>) or
         theme attribute (in the form
         <code>?[package:][type:]name</code>)
         containing a value of this type.</p>
         @attr name androidx.cardview:cardPreventCornerOverlap
         */
        public static final int cardPreventCornerOverlap = 2130968682;
        /**
         <p><code>boolean</code></p>


         <p>This may also be a reference to a resource (in the form
         <code>@[package:]type:name</code>) or
         theme attribute (in the form
         <code>?[package:][type:]name</code>)
         containing a value of this type.</p>
         @attr name androidx.cardview:cardUseCompatPadding
         */
        public static final int cardUseCompatPadding = 2130968683;
        /**  The default <code>CardView</code> style.  */
        public static final int cardViewStyle = 2130968684;
        /**
         <p><code>dimension</code></p>


         <p>This may also be a reference to a resource (in the form
         <code>@[package:]type:name</code>) or
         theme attribute (in the form
         <code>?[package:][type:]name</code>)
         containing a value of this type.</p>
         @attr name androidx.cardview:contentPadding
         */
        public static final int contentPadding = 2130968750;
        /**
         <p><code>dimension</code></p>


         <p>This may also be a reference to a resource (in the form
         <code>@[package:]type:name</code>) or
         theme attribute (in the form
         <code>?[package:][type:]name</code>)
         containing a value of this type.</p>
         @attr name androidx.cardview:contentPaddingBottom
         */
        public static final int contentPaddingBottom = 2130968751;
        /**
         <p><code>dimension</code></p>


         <p>This may also be a reference to a resource (in the form
         <code>@[package:]type:name</code>) or
         theme attribute (in the form
         <code>?[package:][type:]name</code>)
         containing a value of this type.</p>
         @attr name androidx.cardview:contentPaddingLeft
         */
        public static final int contentPaddingLeft = 2130968752;
        /**
         <p><code>dimension</code></p>


         <p>This may also be a reference to a resource (in the form
         <code>@[package:]type:name</code>) or
         theme attribute (in the form
         <code>?[package:][type:]name</code>)
         containing a value of this type.</p>
         @attr name androidx.cardview:contentPaddingRight
         */
        public static final int contentPaddingRight = 2130968753;
        /**
         <p><code>dimension</code></p>


         <p>This may also be a reference to a resource (in the form
         <code>@[package:]type:name</code>) or
         theme attribute (in the form
         <code>?[package:][type:]name</code>)
         containing a value of this type.</p>
         @attr name androidx.cardview:contentPaddingTop
         */
        public static final int contentPaddingTop = 2130968754;

        private attr() {}
    }
}
