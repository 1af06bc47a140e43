/*
 * Holds the exam screen's mode and does its database and preference writes, using greenDAO daos
 * from DaoManager and SPUtils. Each query is built on first use, cached in a field and given fresh
 * parameters on every call, so later calls with other question ids reuse the same compiled query.
 * Answers go to saveDoneState and the error records, and collection changes go through
 * toggleCollect or removeQuestion. Progress is posted on the bus and stored, so getSavedPosition
 * can restore it. mode starts at 0, which matches none of the modes checked here, until setMode
 * runs.
 */
package app.exam.ui;

import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.draveto.jiakao.datemodel.CollectQuestion;
import com.draveto.jiakao.datemodel.DoneQuestion;
import com.draveto.jiakao.datemodel.ErrQuestionRecord;
import com.draveto.jiakao.datemodel.EventMsg;
import com.draveto.jiakao.datemodel.ExamineQuestion;
import com.draveto.jiakao.greendao.CollectQuestionDao;
import com.draveto.jiakao.greendao.DoneQuestionDao;
import com.draveto.jiakao.greendao.ErrQuestionRecordDao;

import app.exam.common.PrefKeys;
import app.exam.common.ResultCallback;
import app.exam.core.util.DaoManager;
import app.exam.core.util.AppUtils;
import app.exam.ui.adapter.DoneStateAdapter;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;
import java.util.ListIterator;

public class ExamineViewModel extends ViewModel {
    /**
     * Shared by saveErrRecord and updateErrTimeIfExists; its only parameter, index 0, is the qid.
     */
    public Query<ErrQuestionRecord> errRecordQuery;
    /**
     * Parameters: index 0 is the qid, index 1 the order type.
     */
    public Query<DoneQuestion> doneQuery;
    public Query<DoneQuestion> orderQuery;
    public DeleteQuery<CollectQuestion> collectDeleteQuery;
    public Query<CollectQuestion> collectQuery;
    /**
     * Checked against 4, 5, 9 and 10 in this class.
     */
    public int mode;

    // 如果错题已经存在则更新错题记录，若不存在则插入错题记录
    public void saveErrRecord(DoneQuestion dq) {
        // The new record carries only the qid and dq.err_time. On update it takes the id of the
        // first matching row, so that row is overwritten with these values.
        ErrQuestionRecordDao recordDao = DaoManager.getInstance().getDaoSession().getErrRecordDao();
        if (errRecordQuery == null) {
            QueryBuilder<ErrQuestionRecord> qb = recordDao.queryBuilder();
            qb.where(ErrQuestionRecordDao.Properties.Qid.eq(dq.getQid()));
            errRecordQuery = qb.build();
        }
        // setParameter is needed because the cached query keeps the qid it was built with.
        errRecordQuery.setParameter(0, dq.getQid());
        List<ErrQuestionRecord> errRecordList = errRecordQuery.list();
        ErrQuestionRecord newRecord = new ErrQuestionRecord();
        newRecord.setQid(dq.getQid());
        newRecord.setErr_time(dq.err_time);
        if (errRecordList == null || errRecordList.isEmpty()) {
            recordDao.insert(newRecord);
        } else {
            newRecord.setId(errRecordList.get(0).getId());
            recordDao.update(newRecord);
        }
    }

    /**
     * Unlike saveErrRecord, this never inserts. The first matching record gets the current time
     * rather than dq.err_time, and the return value says whether a record existed.
     */
    public boolean updateErrTimeIfExists(DoneQuestion dq) {
        ErrQuestionRecordDao recordDao = DaoManager.getInstance().getDaoSession().getErrRecordDao();
        if (errRecordQuery == null) {
            QueryBuilder<ErrQuestionRecord> qb = recordDao.queryBuilder();
            qb.where(ErrQuestionRecordDao.Properties.Qid.eq(dq.getQid()));
            errRecordQuery = qb.build();
        }
        errRecordQuery.setParameter(0, dq.getQid());
        List<ErrQuestionRecord> errRecordList = errRecordQuery.list();
        if (errRecordList == null || errRecordList.isEmpty()) {
            return false;
        } else {
            ErrQuestionRecord record = errRecordList.get(0);
            record.setErr_time(System.currentTimeMillis());
            recordDao.update(record);
        }
        return true;
    }

    public final boolean isOrderedMode() {
        return mode == 4;
    }

    public final boolean isRandomMode() {
        return mode == 5;
    }

    /**
     * @param isCorrect 当前问题是否答对
     * @param question  当前问题实体
     */
    public void saveDoneState(boolean isCorrect,
                              DoneQuestion question) {
        // Only modes 4 and 5 record done states; other modes do nothing here.
        if (isOrderedMode() || isRandomMode()) {
            final DoneQuestion dq = new DoneQuestion();
            dq.setQid(question.getQid());
            dq.setState(isCorrect ? 1 : 2);
            // Order type is 1 for mode 4 and 2 for mode 5, which keeps each mode's record for the
            // same question apart.
            dq.setOrder_type(isOrderedMode() ? 1 : 2);
            DoneQuestionDao doneQuestionDao = DaoManager.getInstance().getDaoSession().getDoneDao();
            if (doneQuery == null) {
                QueryBuilder<DoneQuestion> qb = doneQuestionDao.queryBuilder();
                qb.where(DoneQuestionDao.Properties.Qid.eq(dq.getQid()),
                        DoneQuestionDao.Properties.Order_type.eq(
                                isOrderedMode() ? 1 : 2));
                doneQuery = qb.build();
            }
            doneQuery.setParameter(0, dq.getQid());
            // Both parameters are reset on each call, because the cached query holds the qid and
            // order type from its first build and the mode may have changed since.
            doneQuery.setParameter(1, isOrderedMode() ? 1 : 2);
            List<DoneQuestion> doneList = doneQuery.list();
            if (doneList == null || doneList.isEmpty()) {
                // With no row yet for this qid and order type, a new one is inserted. Otherwise
                // the first row's id is reused, so update overwrites its state.
                long rowId = doneQuestionDao.insert(dq);
                LogUtils.dTag("sheetDialo", "insert:" + rowId + ",Qid:"
                        + dq.qid);
            } else {
                dq.setId(doneList.get(0).id);
                doneQuestionDao.update(dq);
                LogUtils.dTag("sheetDialo", "update,Qid:" + dq.qid);
            }
        }
    }
    // 记录当前刷题进度及位置
    // 发射事件到首页，更新刷题进度
    public void reportProgress(int currentPosition, int totalNum) {
        // Example: currentPosition 9 and totalNum 50 give (10/50).
        String rateStr = "(" + (currentPosition + 1) + "/" + totalNum + ")";
        BusUtils.post("EVENTBUS_REFRESH_HOME_UI", new EventMsg(mode, rateStr));
        // Any mode other than 4 writes the random keys.
        if (isOrderedMode()) {
            SPUtils.getInstance().put(PrefKeys.orderedPositionKey(), currentPosition);
            SPUtils.getInstance().put(PrefKeys.orderedProgressKey(), rateStr);
        } else {
            SPUtils.getInstance().put(PrefKeys.randomPositionKey(), currentPosition);
            SPUtils.getInstance().put(PrefKeys.randomProgressKey(), rateStr);
        }
    }

    /**
     * True when at least one collection row has this question's qid.
     */
    public boolean isCollected(ExamineQuestion question) {
        boolean collectStatus = false;
        if (collectQuery == null) {
            QueryBuilder<CollectQuestion> qb =
                    DaoManager.getInstance().getDaoSession().getCollectDao().queryBuilder();
            qb.where(CollectQuestionDao.Properties.Qid.eq(question.qid));
            collectQuery = qb.build();
        }
        collectQuery.setParameter(0, question.qid);
        List<CollectQuestion> result = collectQuery.list();
        if (result != null && !result.isEmpty()) {
            collectStatus = true;
        }
        return collectStatus;
    }

    /**
     * isCollect is the wanted state. False deletes every collection row with the qid; true inserts
     * or replaces one with the qid, the cid and the current time. The argument is returned
     * unchanged, so callers get the new state.
     */
    public boolean toggleCollect(boolean isCollect, ExamineQuestion question) {
        // A null question changes nothing and returns false.
        if (question == null) {
            return false;
        }
        final CollectQuestionDao collectDao = DaoManager.getInstance().getDaoSession().getCollectDao();
        if (!isCollect) {
            AppUtils.trackEvent("remove_collection");
            if (collectDeleteQuery == null) {
                QueryBuilder<CollectQuestion> qb =
                        collectDao.queryBuilder();
                qb.where(CollectQuestionDao.Properties.Qid.eq(question.qid));
                collectDeleteQuery = qb.buildDelete();
            }
            collectDeleteQuery.setParameter(0, question.qid);
            collectDeleteQuery.executeDeleteWithoutDetachingEntities();
            AppUtils.showToast("已移除收藏");
        } else {
            AppUtils.trackEvent("add_collection");
            CollectQuestion cq = new CollectQuestion();
            cq.setQid(question.qid);
            cq.setCid(question.cid);
            cq.setCollect_time(System.currentTimeMillis());
            collectDao.insertOrReplace(cq);
            AppUtils.showToast("收藏完成");
        }
        return isCollect;
    }

    public void removeQuestion(ExamineQuestion question, ResultCallback<List<ExamineQuestion>> callback) {
        // Mode 10 removes the collection entry, with toggleCollect's own toast as well; mode 9
        // deletes all error records for the qid; other modes only show the toast. A non-null
        // callback receives null, not a list.
        if (mode == 10) {
            toggleCollect(false, question);
        } else if (mode == 9) {
            // This delete query is built anew on each call rather than cached.
            QueryBuilder<ErrQuestionRecord> qb = DaoManager.getInstance().getDaoSession().getErrRecordDao().queryBuilder();
            qb.where(ErrQuestionRecordDao.Properties.Qid.eq(question.qid));
            qb.buildDelete().executeDeleteWithoutDetachingEntities();
        }
        AppUtils.showToast("移除完成");
        if (callback != null) {
            callback.onResult(null);
        }
    }

    /**
     * Copies the saved states for the current mode's order type into sourceList and refreshes each
     * changed row in the adapter. Matching uses List.indexOf, so it depends on
     * DoneQuestion.equals; saved records with no match are skipped.
     */
    public void loadDoneStates(List<DoneQuestion> sourceList,
                               DoneStateAdapter adapter) {
        if (isRandomMode() || isOrderedMode()) {
            if (orderQuery == null) {
                QueryBuilder<DoneQuestion> qb = DaoManager.getInstance().getDaoSession().getDoneDao().queryBuilder();
                qb.where(DoneQuestionDao.Properties.Order_type.eq(isOrderedMode() ? 1 : 2));
                orderQuery = qb.build();
            }
            orderQuery.setParameter(0, isOrderedMode() ? 1 : 2);
            List<DoneQuestion> doneQuestionList = orderQuery.list();
            if (doneQuestionList != null && !doneQuestionList.isEmpty()) {
                ListIterator<DoneQuestion> iterator =
                        doneQuestionList.listIterator();
                while (iterator.hasNext()) {
                    DoneQuestion dq = iterator.next();
                    int index = sourceList.indexOf(dq);
                    if (index == -1) continue;
                    // 同步已经刷过的题目对就错的结果
                    sourceList.get(index).setState(dq.getState());
                    LogUtils.dTag("SheetDialo", "load DoneQuestion:qid:"
                                    + dq.getQid() +
                                    "state:" + dq.getState());
                    adapter.notifyItemChanged(index);
                }
            }
        }
    }

    /**
     * Reads the position that reportProgress saved: the ordered key for mode 4, the random key for
     * any other mode, with 0 as the default.
     */
    public int getSavedPosition() {
        return SPUtils.getInstance()
                .getInt(isOrderedMode() ?
                                PrefKeys.orderedPositionKey() :
                                PrefKeys.randomPositionKey(),
                        0);
    }


    public void setMode(int mode) {
        this.mode = mode;
    }
}
