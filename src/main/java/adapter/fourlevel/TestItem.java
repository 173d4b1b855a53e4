package adapter.fourlevel;

/**
 * A named row of TestAdapter.
 */
public class TestItem {

    private String name;

    public TestItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
