/*
 * Contract for progress views that animate without a known completion amount.
 */
package progressview;

/**
 * 一种便利接口，实现类提供设置动画速度的方法。
 */

public interface Indeterminate {
	
	void setAnimationSpeed(float animationSpeed);
	
}
