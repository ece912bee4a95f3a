/*
 * Lists account books, puts a single check mark on the selected one and reports the choice to a
 * listener. setBooks replaces the contents and the selected index. Binding shows each book's name,
 * hides the type label for type 1 books, and records the name and timestamp of the row at the
 * selected index. A click toggles the check marks directly on the visible holders instead of
 * rebinding them, then passes the stored name and timestamp to the listener. While
 * ConstantsBean.isVipOutOffTime() returns true, a click on a book whose type is not 1 shows the
 * member dialog instead.
 */
package app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bill.jn.nm.R;
import com.fensazo.wangcai.bean.BookBeanEA;
import com.fensazo.wangcai.bean.ConstantsBean;
import com.fensazo.wangcai.widget.MemberDialogHelper;

import java.util.ArrayList;
import java.util.List;

public class ChooseBookAdapter extends RecyclerView.Adapter<ChooseBookAdapter.BookViewHolder> {
    private Context context;
    /**
     * Index of the checked row, starting at 0; both setBooks and clicks change it.
     */
    private int selectedPosition = 0;
    private List<BookBeanEA> books = new ArrayList<>();
    /**
     * Used on a click to look up the attached holders for the old and the new selection.
     */
    private RecyclerView recyclerView;
    /**
     * Name and timestamp of the selected book, filled when the selected row is bound or clicked
     * and handed to the listener.
     */
    private String selectedBookName;
    private long selectedTimestamp;
    private OnBookSelectedListener listener;

    // 定义回调接口
    public interface OnBookSelectedListener {
        void onBookSelected(String bookName, long timestamp);
    }

    public ChooseBookAdapter(Context context, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(BookViewHolder holder, int position) {
        final BookBeanEA book = books.get(position);
        if (book != null) {
            holder.nameView.setText(book.getBook_name());

            // Both branches set visibility because holders are recycled between rows.
            if (book.getBook_type() == 1) {
                holder.typeView.setVisibility(View.GONE);
            } else {
                holder.typeView.setVisibility(View.VISIBLE);
            }

            // 设置勾选状态
            if (selectedPosition == position) {
                // 设置当前选中的文本
                selectedBookName = book.getBook_name();
                // Binding the selected row also refreshes the values the listener will receive, so
                // they match the new data after setBooks even before any click.
                selectedTimestamp = book.getBook_timestamp();
                holder.correctIcon.setVisibility(View.VISIBLE);
            } else {
                holder.correctIcon.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured when this row was bound.
                    if (book.getBook_type() != 1 && ConstantsBean.isVipOutOffTime()) {
                        MemberDialogHelper.showMemberDialog(context);
                    } else {
                        // 更新点击的位置
                        if (selectedPosition != position) {
                            // 取消之前选中的项
                            BookViewHolder prevHolder = (BookViewHolder) recyclerView.findViewHolderForLayoutPosition(selectedPosition);
                            if (prevHolder != null) {
                                prevHolder.correctIcon.setVisibility(View.GONE);
                            } else {
                                // The previous row has no attached holder, so it is rebound later.
                                // By then selectedPosition already points to the new row, so the
                                // old row binds without the check.
                                notifyItemChanged(selectedPosition);
                            }

                            // 更新当前点击的位置
                            selectedPosition = position;

                            // 更新当前选中项
                            BookViewHolder currentHolder = (BookViewHolder) recyclerView.findViewHolderForLayoutPosition(selectedPosition);
                            currentHolder.correctIcon.setVisibility(View.VISIBLE);
                            selectedBookName = book.getBook_name();
                            selectedTimestamp = book.getBook_timestamp();
                        }
                        // 触发回调
                        if (listener != null) {
                            // Also fires when the already selected row is clicked again, with the
                            // values already stored.
                            listener.onBookSelected(selectedBookName, selectedTimestamp);
                        }
                    }
                }
            });
        }
    }

    public void setBooks(List<BookBeanEA> books, int selectedPosition) {
        this.books.clear();
        // The adapter keeps its own copy, so the caller's list is never cleared here, even when it
        // is handed in again. selectedPosition should be a valid index, or no row shows the check icon.
        this.books.addAll(books);
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                                  .inflate(R.layout.choose_book_adapter_item, parent, false);
        return new BookViewHolder(view);
    }

    public void setOnBookSelectedListener(OnBookSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    public class BookViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView typeView;
        private ImageView correctIcon;

        public BookViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.choose_book_item_adapter_name);
            typeView = itemView.findViewById(R.id.choose_book_item_adapter_type);
            correctIcon = itemView.findViewById(R.id.choose_book_item_adapter_correct);
        }
    }
}
