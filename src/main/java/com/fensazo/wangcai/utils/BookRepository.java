package com.fensazo.wangcai.utils;

/**
 * The name some screens import for BookDataManager.BookRepository; it adds nothing.
 */
public class BookRepository extends BookDataManager.BookRepository {
}
