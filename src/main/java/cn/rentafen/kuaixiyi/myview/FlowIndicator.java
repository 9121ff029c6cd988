package cn.rentafen.kuaixiyi.myview;

/**
 * 支持包的ViewFlow滑动式切换所需组件(滚动指示器对象继承这个完成绑定)
 *
 */
public interface FlowIndicator extends ItemSelectListener {

    /**
     * Set the ViewFlow
     * 
     * @param view
     */
    public void setViewFlow(ViewFlow view);

    /**
     * Receives the new and old horizontal and vertical scroll offsets of the bound ViewFlow.
     */
    public void onScrolled(int h, int v, int oldh, int oldv);
}
