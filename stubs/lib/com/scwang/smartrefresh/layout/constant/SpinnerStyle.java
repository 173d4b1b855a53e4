// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves:
// how a header or footer shows while it is pulled out.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    /** The text moves with the content's edge as the view is pulled out. */
    Translate,
    /** The view stretches with the pull and keeps its text in the middle. */
    Scale
}
