/*
 * Shows the books from BookRepository.getBooks(1) in a three-column grid, followed by one extra
 * placeholder entry. The list loads when the view is created. It reloads whenever an SSMessageBean
 * with status 888 is posted through EventBus, with handling on the main thread. While loading, if
 * no current book id is saved or it is "0", the first book's timestamp and type are stored as the
 * current book in AppPrefs. EventBus registration and the view bindings last from onCreateView to
 * onDestroyView.
 */
package com.fensazo.wangcai.fragment.BookManagement;

import app.base.BaseFragment;
import app.ui.adapter.AccountBookAdapter;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bill.jn.nm.R;
import com.fensazo.wangcai.bean.BookBeanEA;
import com.fensazo.wangcai.bean.SSMessageBean;
import com.fensazo.wangcai.utils.AppPrefs;
import com.fensazo.wangcai.utils.BookDataManager.BookRepository;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalAccountBookFragment extends BaseFragment {
    @BindView(R.id.pa_recycler)
    RecyclerView paRecycler;
    Unbinder unbinder;
    private AccountBookAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_account, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so events arrive only while the view
        // exists. EventBus throws if the same subscriber is registered twice without unregistering
        // in between.
        EventBus.getDefault().register(this);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        paRecycler.setLayoutManager(layoutManager);
        adapter = new AccountBookAdapter(getContext(),paRecycler);
        paRecycler.setAdapter(adapter);
        loadBooks();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets paRecycler to null, so no code may use it after this point.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSSMessage(SSMessageBean messageBean){
        // A null message or any status other than 888 is ignored.
        if (messageBean != null && messageBean.getStatus() ==888){
            loadBooks();
        }
    }

    private void loadBooks(){
        List<BookBeanEA> books ;
        books = BookRepository.getBooks(1);
        //读取保存的缓存
        String cacheId = AppPrefs.getInstance().getBookId();
        //如果缓存没有或是为0，就把第一个账本保存为当前账本
        if (TextUtils.isEmpty(cacheId) || "0".equals(cacheId) ){
            if (books != null && books.size()>0) {
                // The book's timestamp becomes the saved book id as a decimal string. With an
                // empty list, nothing is saved.
                AppPrefs.getInstance().setBookId(""+books.get(0).getBook_timestamp());
                AppPrefs.getInstance().setBookType(books.get(0).getBook_type());
            }
        }
        //末尾追加一个占位账本项
        BookBeanEA book = new BookBeanEA();
        // The extra entry has icon type -1 and an empty name. It is appended after the prefs step,
        // so it is never saved as the current book.
        book.setBook_icon_type(-1);
        book.setBook_name("");
        books.add(book);
        adapter.setBooks(books);
    }

}
