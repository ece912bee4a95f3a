/*
 * Shows the books from BookRepository.getBooks(2) in a three-column grid, with one placeholder
 * entry appended at the end. It reloads when an SSMessageBean with status 888 arrives on the main
 * thread. Unlike the personal list, it never reads or writes the saved current book in AppPrefs,
 * and its adapter is built with the extra argument 2. EventBus registration and the ButterKnife
 * bindings span onCreateView to onDestroyView.
 */
package com.fensazo.wangcai.fragment.BookManagement;

import app.base.BaseFragment;
import app.ui.adapter.AccountBookAdapter;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bill.jn.nm.R;
import com.fensazo.wangcai.bean.BookBeanEA;
import com.fensazo.wangcai.bean.SSMessageBean;
import com.fensazo.wangcai.utils.BookDataManager.BookRepository;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SharedLledgerFragment extends BaseFragment {
    @BindView(R.id.pa_recycler)
    RecyclerView paRecycler;
    Unbinder unbinder;
    private AccountBookAdapter adapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_account, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView; registering the same instance twice without
        // unregistering would make EventBus throw.
        EventBus.getDefault().register(this);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        paRecycler.setLayoutManager(layoutManager);
        adapter = new AccountBookAdapter(getContext(),paRecycler, 2);
        paRecycler.setAdapter(adapter);
        loadBooks();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, paRecycler is null and no more events reach this fragment.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSSMessage(SSMessageBean messageBean){
        // A null message or any status other than 888 leaves the grid unchanged.
        if (messageBean != null && messageBean.getStatus() ==888){
            loadBooks();
        }
    }

    private void loadBooks(){
        List<BookBeanEA> books ;
        books = BookRepository.getBooks(2);
        //末尾追加一个占位账本项
        BookBeanEA book = new BookBeanEA();
        // The placeholder has icon type -1 and an empty name and always goes after the repository
        // rows.
        book.setBook_icon_type(-1);
        book.setBook_name("");
        books.add(book);
        // The adapter gets the list with the placeholder already appended, so its size is the book
        // count plus one.
        adapter.setBooks(books);
    }


}
