package views.helper;

import java.util.List;

import views.bean.BaseIndexPinyinBean;

/**
 * 对数据源进行处理的Helper类
 */

public interface IIndexBarDataHelper {
    /**
     * 转换汉子为拼音
     */
    IIndexBarDataHelper convert(List<? extends BaseIndexPinyinBean> datas);

    /**
     * 检查是否有传递进来的索引标签实体类(自定义索引标签),没有则自动填充索引
     */
    IIndexBarDataHelper fillInexTag(List<? extends BaseIndexPinyinBean> datas);

    /**
     * 对数据源进行排序
     */
    IIndexBarDataHelper sortSourceDatas(List<? extends BaseIndexPinyinBean> datas);


    /**
     * 获取index后的排序数据源
     */
    IIndexBarDataHelper getSortedIndexDatas(List<? extends BaseIndexPinyinBean> datas, List<String> mDatas);

}
