/*
 * Stand-in for IndexableRecyclerView's me.yokeyword.indexablerv.IndexableLayout (the library is not
 * served by Maven Central): a FrameLayout holding a RecyclerView that lists the header adapters' rows
 * and then the adapter's entities grouped by the first letter of their index text's pinyin (A to Z,
 * then "#"), each group under a title row. Compare mode 0 keeps the given order inside a group; any
 * other mode sorts it by pinyin. A tap on an entity's row reaches the adapter's item listener.
 */
package me.yokeyword.indexablerv;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class IndexableLayout extends FrameLayout {
    private static final int TYPE_TITLE = Integer.MAX_VALUE;
    private static final int TYPE_CONTENT = Integer.MAX_VALUE - 1;

    /**
     * One row: a title, a header adapter's item, or an entity with its index in the adapter's list,
     * its pinyin and its group's letter (title).
     */
    private static final class Row {
        int type;
        String title;
        String pinyin;
        IndexableHeaderAdapter header;
        Object item;
        int original;
    }

    private final RecyclerView recyclerView;
    private final List<IndexableHeaderAdapter> headers = new ArrayList<>();
    private final List<Row> rows = new ArrayList<>();
    private IndexableAdapter adapter;
    private int compareMode;

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> rowsAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public int getItemViewType(int position) {
            return rows.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_TITLE) {
                return adapter.onCreateTitleViewHolder(parent);
            } else if (viewType == TYPE_CONTENT) {
                return adapter.onCreateContentViewHolder(parent);
            }
            for (IndexableHeaderAdapter header : headers) {
                if (header.getItemViewType() == viewType) {
                    return header.onCreateContentViewHolder(parent);
                }
            }
            throw new IllegalArgumentException("view type " + viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final Row row = rows.get(position);
            if (row.type == TYPE_TITLE) {
                adapter.onBindTitleViewHolder(holder, row.title);
            } else if (row.type == TYPE_CONTENT) {
                adapter.onBindContentViewHolder(holder, (IndexableEntity) row.item);
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adapter.onItemContentClickListener != null) {
                            adapter.onItemContentClickListener.onItemClick(v, row.original,
                                    holder.getAdapterPosition(), row.item);
                        }
                    }
                });
            } else {
                row.header.onBindContentViewHolder(holder, row.item);
            }
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    };

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(IndexableAdapter adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        recyclerView.setAdapter(rowsAdapter);
        refresh();
    }

    /** The stand-in has no side index bar, so there is no overlay letter to place. */
    public void setOverlayStyle_Center() {
    }

    public void setCompareMode(int mode) {
        compareMode = mode;
        refresh();
    }

    public void addHeaderAdapter(IndexableHeaderAdapter header) {
        headers.add(header);
        refresh();
    }

    /** Rebuilds the rows from the headers and the adapter's entities. */
    @SuppressWarnings("unchecked")
    void refresh() {
        rows.clear();
        for (IndexableHeaderAdapter header : headers) {
            if (header.indexTitle != null) {
                rows.add(title(header.indexTitle));
            }
            for (Object item : header.datas) {
                Row row = new Row();
                row.type = header.getItemViewType();
                row.header = header;
                row.item = item;
                rows.add(row);
            }
        }
        if (adapter != null) {
            List<Row> entities = new ArrayList<>();
            List<IndexableEntity> datas = adapter.datas;
            for (int i = 0; i < datas.size(); i++) {
                IndexableEntity entity = datas.get(i);
                String pinyin = Pinyin.toPinyin(entity.getFieldIndexBy() == null ? "" : entity.getFieldIndexBy(), "");
                entity.setFieldPinyinIndexBy(pinyin);
                char first = pinyin.isEmpty() ? '#' : Character.toUpperCase(pinyin.charAt(0));
                Row row = new Row();
                row.type = TYPE_CONTENT;
                row.item = entity;
                row.original = i;
                row.pinyin = pinyin;
                row.title = first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
                entities.add(row);
            }
            // a stable sort: by letter, "#" last, then in modes other than 0 by pinyin
            Collections.sort(entities, new Comparator<Row>() {
                @Override
                public int compare(Row a, Row b) {
                    int byLetter = a.title.equals(b.title) ? 0 : a.title.equals("#") ? 1 : b.title.equals("#") ? -1
                            : a.title.compareTo(b.title);
                    return byLetter != 0 || compareMode == 0 ? byLetter : a.pinyin.compareTo(b.pinyin);
                }
            });
            String group = null;
            for (Row row : entities) {
                if (!row.title.equals(group)) {
                    group = row.title;
                    rows.add(title(group));
                }
                rows.add(row);
            }
        }
        rowsAdapter.notifyDataSetChanged();
    }

    private static Row title(String text) {
        Row row = new Row();
        row.type = TYPE_TITLE;
        row.title = text;
        return row;
    }
}
