/*
 * Shows a list of account books in a RecyclerView, marks the one whose timestamp matches the book
 * id stored in AppPrefs, and lets the user create, rename, select, invite to or delete books.
 * Binding reads the stored id, and if none is stored it makes position 0 the current book and
 * writes it back. A click on an entry with icon type -1 opens the create dialog, and a click on
 * any other entry opens a menu when the list holds more than one entry. Create goes to the server
 * first and writes the local book only on success, while rename and delete write locally first,
 * then call the server and update the local state from its answer. Every local change posts an
 * SSMessageBean with 888 on the default EventBus.
 */
package app.ui.adapter;

import app.sdk.library.core.callback.ResponseCallback;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bill.jn.nm.R;
import com.fensazo.wangcai.activity.InvitationJoinActivity;
import com.fensazo.wangcai.bean.BookBeanEA;
import com.fensazo.wangcai.bean.CommonValueBean;
import com.fensazo.wangcai.bean.SSMessageBean;
import com.fensazo.wangcai.utils.AppPrefs;
import com.fensazo.wangcai.utils.BookDataManager.BookRepository;
import com.fensazo.wangcai.utils.CommonUtils;
import com.fensazo.wangcai.utils.DebugLog;
import com.fensazo.wangcai.utils.SoundManager;
import com.fensazo.wangcai.widget.LoadingDialog;
import app.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Click handlers made during binding capture that row's book and position but read books.size()
 * and selectedPosition from the fields at click time.
 */
public class AccountBookAdapter extends RecyclerView.Adapter<app.ui.adapter.AccountBookAdapter.BookViewHolder> {

    private Context context;
    /**
     * Adapter position of the entry shown as current, or -1 before any bind has matched the stored
     * id; the select action uses it to find and clear the old indicator.
     */
    private int selectedPosition = -1;
    /**
     * Starts empty, so getItemCount returns 0 until setBooks supplies a non-empty list; the size
     * counts every entry, including any with icon type -1.
     */
    private List<BookBeanEA> books;
    /**
     * Used only to look up visible holders by layout position when the selection changes, so the
     * indicator can be toggled without a full rebind.
     */
    private RecyclerView recyclerView;

    /**
     * Called after the user picks a book from the menu, once the new id and type are saved to
     * AppPrefs.
     */
    public interface SelectListener {
        void onBookSelected();
    }

    private SelectListener selectListener;
    /** 1 personal books, 2 shared books: the type new books get; shared books can be shared. */
    private int bookType = 1;

    public AccountBookAdapter(Context context, RecyclerView recyclerView) {
        this.books = new ArrayList<>();
        this.recyclerView = recyclerView;
        this.context = context;
    }

    /**
     * bookType decides both the type sent when a book is created and whether the menu offers the
     * invite entry, which it does only for 2.
     */
    public AccountBookAdapter(Context context, RecyclerView recyclerView, int bookType) {
        this(context, recyclerView);
        this.bookType = bookType;
    }


    @Override
    public app.ui.adapter.AccountBookAdapter.BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.personal_account_book_item, parent, false);
        return new app.ui.adapter.AccountBookAdapter.BookViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BookViewHolder holder, final int position) {

        final BookBeanEA book = books.get(position);
        if (book != null) {
            // The stored id is the book's timestamp as a decimal string, so matching converts the
            // timestamp the same way; for example, timestamp 1700 matches the stored "1700".
            String bookId = AppPrefs.getInstance().getBookId();
            if (bookId == null || "".equals(bookId)) {
                // With no stored id, the first entry becomes current and its id and type are
                // saved, so later binds of any row take the matching branch instead.
                if (position == 0) {
                    selectedPosition = 0;
                    AppPrefs.getInstance().setBookId(String.valueOf(book.getBook_timestamp()));
                    AppPrefs.getInstance().setBookType(book.getBook_type());
                    holder.selectedView.setVisibility(View.VISIBLE);
                } else {
                    holder.selectedView.setVisibility(View.GONE);
                }

            } else {
                // Every row is set to GONE or VISIBLE explicitly, because recycled holders keep
                // the previous row's indicator state.
                if (!bookId.equals("" + book.getBook_timestamp())) {
                    holder.selectedView.setVisibility(View.GONE);
                } else {
                    selectedPosition = position;
                    holder.selectedView.setVisibility(View.VISIBLE);
                }
            }
            // An icon type of -1 marks the entry whose click opens the create dialog; it gets a
            // fixed icon, empty texts and no creation-time row.
            if (book.getBook_icon_type() == -1) {
                holder.iconView.setImageResource(R.mipmap.new_book);
                holder.nameView.setText("");
                holder.remarksView.setText("");
                holder.creationTimeView.setVisibility(View.GONE);
            } else {
                holder.iconView.setImageResource(R.mipmap.book_sb);
                holder.creationTimeView.setVisibility(View.VISIBLE);
                // If formatting throws, remarks is cleared, so a recycled holder shows no other
                // book's date.
                try {
                    // The book's data value is first formatted as a date string, then passed to
                    // formatDateStringByType with type 1 and the same pattern for display.
                    String date= CommonUtils.formatDate(book.getBook_data(), "yyyy-MM-dd HH:mm");
                    holder.remarksView.setText(CommonUtils.formatDateStringByType(date,1, "yyyy-MM-dd HH:mm"));
                } catch (Exception e) {
                     e.toString();
                     holder.remarksView.setText("");
                }
                // An empty or null name falls back to a fixed default label.
                if (TextUtils.isEmpty(book.getBook_name())) {
                    holder.nameView.setText("个人账本");
                } else {
                    holder.nameView.setText(book.getBook_name());
                }

            }
        }

        // The listener is replaced on every bind, so it always acts on the book and position of
        // the row it was last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.getInstance(context).playBuling();
                if (book.getBook_icon_type() == -1) {
                    showEditBookDialog(0, null);
                } else if (book.getBook_icon_type() != -1 && books.size() > 1) {
                    showBookMenu(book, position);
                }

            }
        });

    }

    /**
     * A null or empty list is ignored and the old list stays shown; a non-empty one becomes the
     * adapter's list by reference, so later changes the caller makes to it are seen by
     * getItemCount and binding.
     */
    public void setBooks(List<BookBeanEA> books) {
        if (books != null && books.size() > 0) {
            this.books = books;
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    public class BookViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;              // 名称
        public TextView remarksView;           // 备注
        public ImageView iconView;             // 图标
        public ImageView selectedView;              // 选中

        /**
         * Hidden for the icon type -1 entry and shown for all others during bind.
         */
        private TextView creationTimeView;

        public BookViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.personal_account_book_item_name);
            iconView = itemView.findViewById(R.id.personal_account_book_item_view);
            remarksView = itemView.findViewById(R.id.personal_account_book_item_remarks);
            selectedView = itemView.findViewById(R.id.personal_account_book_selected);
            creationTimeView = itemView.findViewById(R.id.pabi_creation_time);

        }
    }


    //新账本弹窗 新增修改
    private void showEditBookDialog(int type, BookBeanEA book) {
        // Type 0 builds the create dialog; any other value builds the rename dialog for the given
        // book, which must be non-null for confirm to do anything.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialog); //先得到构造器
        View view = LayoutInflater.from(context).inflate(R.layout.new_account_book_dlg, null);
        ((TextView) view.findViewById(R.id.fm_title)).setText(type == 0 ? "新增账本" : "修改");
        final EditText editText = view.findViewById(R.id.nab_name);
        builder.setView(view);
        // Not cancelable, so only the cancel or confirm button closes the dialog.
        builder.setCancelable(false);
        final AlertDialog dialog = builder.show();

        view.findViewById(R.id.nab_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.nab_modify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name shows a toast and leaves the dialog open for another try.
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    Toast.makeText(context, "账本名称不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    dialog.dismiss();
                    if (type == 0) {

                        // Creation needs the network; without it only a toast is shown and nothing
                        // is stored locally.
                        if (CommonUtils.isNetworkAvailableWithToast(context)) {
                            // The local book is written only after the server answers with
                            // success, using the returned code parsed as a long as the book id.
                            ApiClient.getInstance().createAccountBook(editText.getText().toString(), bookType, new ResponseCallback<CommonValueBean>() {
                                @Override
                                public void onSuccess(Response response, CommonValueBean commonValueBean) {
                                    LoadingDialog.dismiss();
                                    DebugLog.logDebug("创建账本:" + commonValueBean.toString());
                                    if (commonValueBean.issucc()) {
                                        // The name is read again from the EditText, which still
                                        // holds the typed text after the dialog is dismissed.
                                        if (BookRepository.addBook(Long.parseLong(commonValueBean.getCode()), editText.getText().toString(), bookType)) {
                                            Toast.makeText(context, "账本创建成功", Toast.LENGTH_SHORT).show();
                                            EventBus.getDefault().post(new SSMessageBean(888));
                                        } else {
                                            Toast.makeText(context, "账本创建失败", Toast.LENGTH_SHORT).show();
                                        }
                                    } else if (commonValueBean.getCode().equals("0x1002")) {
                                        Toast.makeText(context, "登录信息失效,请重新登录", Toast.LENGTH_SHORT).show();

                                    } else {
                                        Toast.makeText(context, "账本创建失败,请检查网络状态", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onError(Response response, int code, Exception e) {
                                    LoadingDialog.dismiss();
                                    Toast.makeText(context, "账本创建失败,请检查网络状态", Toast.LENGTH_SHORT).show();

                                }

                                @Override
                                public void onFailure(Request request, Exception e) {
                                    LoadingDialog.dismiss();
                                    Toast.makeText(context, "账本创建失败,请检查网络状态", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onRequestBefore() {
                                    // The loading dialog opened here is dismissed in each of the
                                    // three outcome callbacks.
                                    LoadingDialog.show(context);
                                }
                            });
                        } else {
                            Toast.makeText(context, "当前网络不可用，创建账本需要网络", Toast.LENGTH_SHORT).show();

                        }
                    } else {

                        // In rename mode a null book makes confirm only close the dialog.
                        if (book != null) {
                            renameBook(book.getBook_timestamp(), 1, editText.getText().toString());
                        }
                    }
                }
            }
        });

    }


    /**
     * The local row is updated and the change posted first, so the list shows the new name even
     * when the server call is skipped or fails.
     */
    private void renameBook(final long bookid, int type, String name) {

        // updateBook is passed 1 with the name; only a server success then calls setSyncState with
        // 0, so a failed or skipped request leaves the book as updateBook left it.
        if (BookRepository.updateBook(bookid,1,name)) {
            Toast.makeText(context, "修改账本成功", Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new SSMessageBean(888));
            // Without network the rename stays local and no request is sent.
            if (CommonUtils.isNetworkAvailableWithToast(context)) {
                ApiClient.getInstance().updateBookName(String.valueOf(bookid), name, new ResponseCallback<CommonValueBean>() {
                    @Override
                    public void onSuccess(Response response, CommonValueBean commonValueBean) {
                        LoadingDialog.dismiss();
                        DebugLog.logDebug("修改账本信息:" + commonValueBean.toString());
                        if (commonValueBean.issucc()) {
                            BookRepository.setSyncState(bookid, 0);
                        } else {
                            if (commonValueBean.getCode().equals("0x1002")) {
                                Toast.makeText(context, "登录信息失效,请重新登录", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, "修改账本信息失败", Toast.LENGTH_SHORT).show();
                            }

                        }

                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        LoadingDialog.dismiss();
                        Toast.makeText(context, "修改账本信息失败", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        LoadingDialog.dismiss();
                        Toast.makeText(context, "修改账本信息失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onRequestBefore() {
                        LoadingDialog.show(context);
                    }
                });
            }
        } else {
            // Reached only when the local update reports false; no request is sent then.
            Toast.makeText(context, "修改账本失败", Toast.LENGTH_SHORT).show();

        }

    }


    //删除账本弹窗
    private void showDeleteConfirm(final BookBeanEA book) {
        // Confirms deletion with a fixed warning that the book's data goes with it; not
        // cancelable, so one of the two buttons must be pressed.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialog); //先得到构造器
        View view = LayoutInflater.from(context).inflate(R.layout.fund_delete_dialog, null);
        TextView link = view.findViewById(R.id.fd_link);
        final String title = "删除该账本将同步删除该账本下的所有数据,您确定删除吗？";
        link.setText(title);
        builder.setView(view);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.show();
        view.findViewById(R.id.fd_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.getInstance(context).playBuling();
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.fd_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.getInstance(context).playBuling();
                // books is read at click time, so this count is the one current when confirm is
                // pressed; the dialog closes in both branches.
                if (books.size() <= 1) {
                    Toast.makeText(context, "最后一个账本不能删除！", Toast.LENGTH_SHORT).show();
                } else {

                    syncDeleteBook(book.getBook_timestamp());
                }
                dialog.dismiss();
            }
        });


    }

    //本地同步删除
    private void syncDeleteBook(final long bookId) {
        // The book is marked with sync state 2 and the change posted before any server call; the
        // local row is removed only when the server confirms.
        BookRepository.setSyncState(bookId, 2);
        EventBus.getDefault().post(new SSMessageBean(888));
        // Without network nothing more happens; on a server failure only a debug log is written,
        // and in both cases the book keeps state 2.
        if (CommonUtils.isNetworkAvailableWithToast(context)) {
            ApiClient.getInstance().deleteAccountBook(String.valueOf(bookId), new ResponseCallback<CommonValueBean>() {
                @Override
                public void onSuccess(Response response, CommonValueBean commonValueBean) {
                    DebugLog.logDebug("同步删除账本:" + commonValueBean.toString());
                    if (commonValueBean.issucc()) {
                        BookRepository.deleteBook(bookId);
                    } else {
                        DebugLog.logDebug("同步删除失败");

                    }

                }

                @Override
                public void onError(Response response, int code, Exception e) {
                    DebugLog.logDebug("同步删除账本失败");
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    DebugLog.logDebug("同步删除账本失败");
                }

                // No loading dialog is shown for delete, so the request runs without blocking the
                // screen.
                @Override
                public void onRequestBefore() {
                }
            });

        }
    }

    private void showBookMenu(final BookBeanEA book, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialog); //先得到构造器
        View view = LayoutInflater.from(context).inflate(R.layout.book_menu_dialog, null);
        builder.setView(view);
        // Cancelable, unlike the edit and delete dialogs, so back or an outside tap closes it.
        builder.setCancelable(true);
        final AlertDialog dialog = builder.show();
        // Only shared books are invited to: their QR code is shown to the one joining.
        view.findViewById(R.id.bmd_book_invite).setVisibility(bookType == 2 ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.bmd_book_invite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.getInstance(context).playBuling();
                // The invite screen receives the book's timestamp under the "timestamp" extra.
                context.startActivity(new Intent(context, InvitationJoinActivity.class).putExtra("timestamp", book.getBook_timestamp()));
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.bmd_book_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.getInstance(context).playBuling();
                showEditBookDialog(1, book);
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.bmd_book_selected).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the old row is on screen its indicator is hidden directly; otherwise
                // notifyItemChanged makes it rebind, and the stored-id check then hides it because
                // the new id is saved below.
                BookViewHolder oldHolder = (BookViewHolder) recyclerView.findViewHolderForLayoutPosition(selectedPosition);
                if (oldHolder != null) {
                    oldHolder.selectedView.setVisibility(View.GONE);
                } else {
                    notifyItemChanged(selectedPosition);
                }

                selectedPosition = position;
                // If the new row's holder is not found, its indicator appears on its next bind
                // through the stored id.
                BookViewHolder newHolder = (BookViewHolder) recyclerView.findViewHolderForLayoutPosition(selectedPosition);
                if (newHolder != null) {
                    newHolder.selectedView.setVisibility(View.VISIBLE);
                }
                // Later binds pick the selected row from this string, so it must keep the same
                // format as in onBindViewHolder.
                AppPrefs.getInstance().setBookId("" + book.getBook_timestamp());
                AppPrefs.getInstance().setBookType(book.getBook_type());
                if (selectListener != null) {
                    selectListener.onBookSelected();
                }
                // Posted after the listener call, as the create, rename and delete paths also post
                // 888.
                EventBus.getDefault().post(new SSMessageBean(888));
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.bmd_book_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.getInstance(context).playBuling();
                // The menu needs more than two entries before deletion, a stricter count than the
                // confirm dialog's; for example, with three entries the confirm dialog opens, with
                // two only a toast is shown.
                if (books.size() <= 2) {
                    Toast.makeText(context, "最后一个账本不能删除！", Toast.LENGTH_SHORT).show();
                } else {
                    showDeleteConfirm(book);
                }
                dialog.dismiss();
            }
        });
        // Cancel only plays the sound and closes the menu.
        view.findViewById(R.id.bmd_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.getInstance(context).playBuling();
                dialog.dismiss();
            }
        });
    }


}
