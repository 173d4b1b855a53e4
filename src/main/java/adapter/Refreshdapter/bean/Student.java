package adapter.Refreshdapter.bean;

/**
 * Type argument of the list adapters built on HeaderAndFooterRecyclerAdapter; their rows are
 * JSONObjects, so it carries nothing.
 */
public class Student {
}
