/*
 * Maps eleven dimension resource names that share the video_common_alertview prefix to the
 * consecutive int IDs 0x7f070175 through 0x7f07017f, and cannot be instantiated.
 */
package com.normelia.file;

public final class R$dimen {
    public static final int mbridge_video_common_alertview_bg_padding = 0x7f070175;
    public static final int mbridge_video_common_alertview_button_height = 0x7f070176;
    public static final int mbridge_video_common_alertview_button_margintop = 0x7f070177;
    public static final int mbridge_video_common_alertview_button_radius = 0x7f070178;
    public static final int mbridge_video_common_alertview_button_textsize = 0x7f070179;
    public static final int mbridge_video_common_alertview_button_width = 0x7f07017a;
    public static final int mbridge_video_common_alertview_content_margintop = 0x7f07017b;
    public static final int mbridge_video_common_alertview_content_size = 0x7f07017c;
    /**
     * These values are resource IDs and not sizes, so maxwidth 0x7f07017d and minwidth 0x7f07017e
     * must each be resolved through the platform's resources to get an actual dimension.
     */
    public static final int mbridge_video_common_alertview_contentview_maxwidth = 0x7f07017d;
    public static final int mbridge_video_common_alertview_contentview_minwidth = 0x7f07017e;
    public static final int mbridge_video_common_alertview_title_size = 0x7f07017f;

    private R$dimen() {
    }
}
