package com.dorvoria.zxyj.hall;

import com.dorvoria.zxyj.method.RefreshListener;

/**
 * Each call starts a new task instance with this callback: RefreshCompaniesTask for refresh and
 * LoadMoreCompaniesTask for load-more.
 */
class CompanyTaskCallback implements RefreshListener{
    final Company company;

    CompanyTaskCallback(Company company){
        this.company=company;
    }

    @Override
    public void onRefresh() {
        new RefreshCompaniesTask(this).execute();
    }

    @Override
    public void onLoadMore() {
        new LoadMoreCompaniesTask(this).execute();
    }
}
