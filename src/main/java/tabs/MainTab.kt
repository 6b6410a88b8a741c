package tabs

/**
 * A page of the main screen's pager (reports overview, dashboard, map). The main screen keeps its
 * pages in this type; the dashboard's signal view shows a tab as a fragment.
 */
interface MainTab
