package views.bean;

/**
 * A row that IndexBar sorts and groups by the first letter of its target text. IndexBar fills
 * baseIndexPinyin (the sort key) and baseIndexTag (the letter "A" to "Z", or "#") through its
 * IIndexBarDataHelper; SuspensionDecoration draws the tag above each group.
 */
public abstract class BaseIndexPinyinBean {

    private String baseIndexTag;
    private String baseIndexPinyin;

    /**
     * The text the index letter is taken from, e.g. a contact's name.
     */
    public abstract String getTarget();

    /**
     * Whether the target still has to be converted; a row may supply its own tag instead.
     */
    public boolean isNeedToPinyin() {
        return true;
    }

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public BaseIndexPinyinBean setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
        return this;
    }

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public BaseIndexPinyinBean setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
        return this;
    }

    /**
     * Rows get a floating group title.
     */
    public boolean isShowSuspension() {
        return true;
    }

    public String getSuspensionTag() {
        return baseIndexTag;
    }
}
