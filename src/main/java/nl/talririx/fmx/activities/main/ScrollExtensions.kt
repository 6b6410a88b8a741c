package nl.talririx.fmx.activities.main

import androidx.core.widget.NestedScrollView

/** Back to the start of the scrolled content (the route overview after it collapses). */
fun NestedScrollView.scrollToTop() = scrollTo(0, 0)
