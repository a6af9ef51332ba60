/*
 * Backs a draggable list of the user's chosen news channels and rebuilds each cell with the night
 * style, an optional delete icon and blank placeholders. A cell is blanked when it is the cell
 * being held after a move, the last cell while hidden, or the cell marked for removal. exchange
 * moves a channel and remembers where it landed. Removal takes two steps: deleteItem or setRemove
 * marks a position, then remove() takes it out of the list. Every edit sets a flag that callers
 * read through isListChanged().
 */
package com.melrario.news.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrario.news.AppContext;
import com.melrario.news.bean.NewsChannel;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.zstj.R;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class  DragAdapter extends BaseAdapter {
    private final static String TAG = "DragAdapter";
    /**
     * 是否显示底部的ITEM
     */
    private boolean isItemShow = false;
    private Context context;
    /**
     * 控制的postion
     */
    private int holdPosition;
    /**
     * 是否改变
     */
    private boolean isChanged = false;
    /**
     * Set by add, mark, move and remove, and never reset in this class.
     */
    private boolean isListChanged = false;
    /**
     * 是否可见
     */
    boolean isVisible = true;
    /**
     * 可以拖动的列表（即用户选择的频道列表）
     */
    public List<NewsChannel> channelList;
    /**
     * TextView 频道内容
     */
    private TextView item_text;
    // 删除按钮
    private ImageView channel_btn_del;
    // 待删除条目的位置
    public int remove_position = -1;

    /**
     * Read once from preferences in the constructor, so a later preference change does not restyle
     * existing cells.
     */
    public boolean isNight;
    public boolean isShowDel;

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a channel's id changes when it is moved.
        return position;
    }

    public DragAdapter(Context context, List<NewsChannel> channelList) {
        this.context = context;
        this.channelList = channelList;
        // The "isNight" preference defaults to false when it was never saved.
        isNight = (Boolean) SPUtils.get(AppContext.getInstance(), "isNight", false);
        isShowDel = false;
    }

    /**
     * 获取频道列表的数量
     *
     * @return
     */
    public int getCount() {
        // A null list counts as empty, so no cells are requested.
        return channelList==null?0: channelList.size();
    }

    /**
     * 获取频道列表中相应位置的项
     *
     * @param position
     * @return
     */
    public NewsChannel getItem(int position) {
        // A null or empty list yields null; an out-of-range index on a non-empty list still throws
        // from List.get.
        if(channelList==null || channelList.size()==0){
            return null;
        }
        return channelList.get(position);
    }

    /**
     * 获取频道列表中相应位置的视图
     *
     * @param position
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        // 获得view
        convertView = LayoutInflater.from(context).inflate(R.layout.item_channel, null);
        // 初始化控件
        item_text = (TextView) convertView.findViewById(R.id.text_item);
        // A fresh view is inflated on every call, so all styling below is applied from scratch.
        channel_btn_del = (ImageView) convertView.findViewById(R.id.channel_btn_del);

        if (isNight) {
            item_text.setTextColor(context.getResources().getColor(R.color.subscribe_item_text_color_night));
            item_text.setBackgroundResource(R.drawable.subscribe_item_bg_my_night);
        } else {
            item_text.setBackgroundResource(R.drawable.subscribe_item_bg_my);
        }
        if (isShowDel) {
            channel_btn_del.setVisibility(View.VISIBLE);
        } else {
            channel_btn_del.setVisibility(View.INVISIBLE);
        }

        // 获得相应chaem条目的数据
        NewsChannel channel = getItem(position);
        // 为textView设置数据
        item_text.setText(channel.getName());

        // 设置控制条目的背景
        if ((position == holdPosition) && (isChanged) && !(isItemShow)) {
            // After a move, the landing cell shows as a selected empty slot unless the drop item
            // is shown. Clearing isChanged limits this to one rendering of that position.
            item_text.setText("");
            item_text.setSelected(true);
            item_text.setEnabled(true);
            isChanged = false;
        }
        // 控制移动条目要显示的背景
        if (!isVisible && (position == -1 + channelList.size())) {
            // While hidden, the last cell becomes an empty placeholder.
            item_text.setText("");
            item_text.setSelected(true);
            item_text.setEnabled(true);
        }
        // 清空待删除条目的文字
        if (remove_position == position) {
            // The marked cell keeps its background but loses its text until remove() runs.
            item_text.setText("");
        }
        return convertView;
    }

    public void addItem(NewsChannel channel) {
        // The list must be non-null here, unlike in getCount.
        channelList.add(channel);
        isListChanged = true;
        notifyDataSetChanged();
    }

    public void deleteItem(int id) {
        int removePosition = -1;
        // The scan does not stop at the first match, so with duplicate ids the last one is marked.
        for (int i = 0; i < channelList.size(); i++) {
            if (channelList.get(i).getId() == id) {
                removePosition = i;
            }
        }

        // An unknown id changes nothing; a match is only marked, and remove() must follow to
        // delete it.
        if (removePosition != -1) {
            setRemove(removePosition);
            isChanged = true;
            isListChanged = true;
            notifyDataSetChanged();
        }
    }

    /**
     * 交换频道位置
     */
    public void exchange(int startPosition, int endPosition) {
        MobclickAgent.onEvent(context, "sorting_column");

        // Example: moving 1 to 3 in [A,B,C,D,E] adds B at index 4 and then removes index 1, giving
        // [A,C,D,B,E] with B at 3.
        holdPosition = endPosition;
        NewsChannel startChannel = getItem(startPosition);
        Log.d(TAG, "startPostion=" + startPosition + ";endPosition=" +
                endPosition);
        if (startPosition < endPosition) {
            channelList.add(endPosition + 1, startChannel);
            channelList.remove(startPosition);
        } else {
            channelList.add(endPosition, startChannel);
            // Inserting before the start shifts the original up by one. Example: moving 3 to 1 in
            // [A,B,C,D,E] gives [A,D,B,C,D,E], then removing index 4 gives [A,D,B,C,E].
            channelList.remove(startPosition + 1);
        }

        isChanged = true;

        isListChanged = true;
        notifyDataSetChanged();

    }

    /**
     * 获取频道列表
     *
     * @return
     */
    public List<NewsChannel> getChannnelLst() {
        // This is the same list object the adapter edits, so later moves show through it.
        return channelList;
    }

    /**
     * 设置删除的position
     */
    public void setRemove(int position) {
        remove_position = position;
        notifyDataSetChanged();
    }

    /**
     * 是否显示删除图标
     */
    public void setShowDel(boolean isShowDel) {
        this.isShowDel = isShowDel;
        notifyDataSetChanged();
    }


    /**
     * 删除频道列表
     */
    public void remove() {
        MobclickAgent.onEvent(context, "delete_column");
        // With no marked position nothing is removed, but the change flag is still set and a
        // refresh is sent.
        if (-1 != remove_position) {
            channelList.remove(remove_position);
            // Resetting the mark stops getView from blanking whatever channel now sits at that
            // index.
            remove_position = -1;
        }
        isListChanged = true;
        notifyDataSetChanged();
    }

    /**
     * 设置频道列表
     */
    public void setListDate(List<NewsChannel> list) {
        // This does not notify, so views refresh only on the next notifyDataSetChanged.
        channelList = list;
    }

    /**
     * 获取是否可见
     */
    public boolean isVisible() {
        return isVisible;
    }

    public boolean isListChanged() {
        return isListChanged;
    }

    /**
     * 设置是否可见
     */
    public void setVisible(boolean visible) {
        // This does not notify either; it takes effect on the next refresh.
        isVisible = visible;
    }

    public void setShowDropItem(boolean show) {
        isItemShow = show;
    }


}
