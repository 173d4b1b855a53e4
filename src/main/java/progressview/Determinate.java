/*
 * Contract for progress views whose completion is measured against a maximum.
 */
package progressview;

/**
 * 提供设置最大值和当前进度的方法。
 */

public interface Determinate {
	
	void setMax(int max);
	
	void setProgress(int progress);
}
