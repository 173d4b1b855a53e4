package views.helper;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import views.bean.BaseIndexPinyinBean;

/**
 * Turns each row's target into a sort key of initials and takes its first letter as the index
 * tag. A Chinese character (GB2312 level 1, the common characters, which are ordered by pinyin)
 * gives the initial of its pinyin through the table of GB2312 codes where each initial starts;
 * a Latin letter gives itself in upper case; anything else gives "#".
 */
public class IndexBarDataHelperImpl implements IIndexBarDataHelper {

    /**
     * First GB2312 code of each initial; the last entry is the end of level 1.
     */
    private static final int[] GB_CODES = {
            0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6,
            0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    private static final char[] INITIALS = {
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q',
            'R', 'S', 'T', 'W', 'X', 'Y', 'Z'};

    @Override
    public IIndexBarDataHelper convert(List<? extends BaseIndexPinyinBean> datas) {
        if (null == datas || datas.isEmpty()) {
            return this;
        }
        for (BaseIndexPinyinBean bean : datas) {
            if (bean.isNeedToPinyin()) {
                String target = bean.getTarget();
                StringBuilder pinyin = new StringBuilder();
                if (target != null) {
                    for (int i = 0; i < target.length(); i++) {
                        pinyin.append(toInitial(target.charAt(i)));
                    }
                }
                bean.setBaseIndexPinyin(pinyin.toString());
            }
        }
        return this;
    }

    @Override
    public IIndexBarDataHelper fillInexTag(List<? extends BaseIndexPinyinBean> datas) {
        if (null == datas || datas.isEmpty()) {
            return this;
        }
        for (BaseIndexPinyinBean bean : datas) {
            if (bean.isNeedToPinyin()) {
                String pinyin = bean.getBaseIndexPinyin();
                String tag = pinyin == null || pinyin.isEmpty() ? "#" : pinyin.substring(0, 1);
                if (tag.matches("[A-Z]")) {
                    bean.setBaseIndexTag(tag);
                } else {
                    bean.setBaseIndexTag("#");
                }
            }
        }
        return this;
    }

    @Override
    public IIndexBarDataHelper sortSourceDatas(List<? extends BaseIndexPinyinBean> datas) {
        if (null == datas || datas.isEmpty()) {
            return this;
        }
        convert(datas);
        fillInexTag(datas);
        // Rows supplying their own tag go first, in their given order; "#" rows go last;
        // the others by their initials, then by their text.
        Collections.sort(datas, new Comparator<BaseIndexPinyinBean>() {
            @Override
            public int compare(BaseIndexPinyinBean lhs, BaseIndexPinyinBean rhs) {
                if (!lhs.isNeedToPinyin() || !rhs.isNeedToPinyin()) {
                    return Boolean.compare(lhs.isNeedToPinyin(), rhs.isNeedToPinyin());
                }
                boolean lOther = "#".equals(lhs.getBaseIndexTag());
                boolean rOther = "#".equals(rhs.getBaseIndexTag());
                if (lOther != rOther) {
                    return lOther ? 1 : -1;
                }
                int result = nonNull(lhs.getBaseIndexPinyin()).compareTo(nonNull(rhs.getBaseIndexPinyin()));
                if (result == 0) {
                    result = nonNull(lhs.getTarget()).compareTo(nonNull(rhs.getTarget()));
                }
                return result;
            }
        });
        return this;
    }

    @Override
    public IIndexBarDataHelper getSortedIndexDatas(List<? extends BaseIndexPinyinBean> sourceDatas, List<String> indexDatas) {
        if (null == sourceDatas || sourceDatas.isEmpty()) {
            return this;
        }
        // The source is sorted, so the tags come in index order; each is added once.
        for (BaseIndexPinyinBean bean : sourceDatas) {
            String tag = bean.getBaseIndexTag();
            if (tag != null && !indexDatas.contains(tag)) {
                indexDatas.add(tag);
            }
        }
        return this;
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /**
     * The initial of one character: its pinyin initial for a common Chinese character, the
     * upper-case letter for a Latin letter, itself otherwise.
     */
    static char toInitial(char c) {
        if (c < 0x80) {
            return Character.toUpperCase(c);
        }
        byte[] bytes;
        try {
            bytes = String.valueOf(c).getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            return c;
        }
        if (bytes.length != 2) {
            return c;
        }
        int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
        if (code < GB_CODES[0] || code >= GB_CODES[GB_CODES.length - 1]) {
            return c;
        }
        for (int i = INITIALS.length - 1; i >= 0; i--) {
            if (code >= GB_CODES[i]) {
                return INITIALS[i];
            }
        }
        return c;
    }
}
