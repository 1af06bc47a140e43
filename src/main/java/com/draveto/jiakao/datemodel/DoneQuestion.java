/*
 * Record of an answered question that can be passed between Android components in a Parcel and
 * sorted or matched by qid. Equality and ordering look only at qid, so two records for the same
 * question with different state or position count as equal. The Parcel constructor reads the
 * fields in exactly the order that writeToParcel writes them.
 */
package com.draveto.jiakao.datemodel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DoneQuestion implements Comparable<DoneQuestion>, Parcelable {
    public Long err_time;
    public Long id;
    public Long qid;
    public int state; // 状态，正确回答为1，错误为2
    public int order_type;
    public int position;

    public DoneQuestion(int position) {
        this.position = position;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Only the qid is compared. Any argument that is not a DoneQuestion falls back to identity
        // equality from Object.
        if (obj instanceof DoneQuestion) {
            DoneQuestion question = (DoneQuestion) obj;
            return qid.equals(question.qid);
        }

        return super.equals(obj);
    }

    public Long getId() {
        return this.id;
    }

    public int getOrder_type() {
        return this.order_type;
    }

    public int getPosition() {
        return this.position;
    }

    public Long getQid() {
        return this.qid;
    }

    public int getState() {
        return this.state;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setQid(Long qid) {
        this.qid = qid;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Maps the boolean onto the state codes: true stores 1 and false stores 2.
     */
    public void setState(boolean isCorrect) {
        this.state = isCorrect ? 1 : 2;
    }

    @NonNull
    @Override
    public String toString() {
        return "qid:" + this.qid + ",state:" + this.state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nullable Long is written as a presence byte: 0 for null, or 1 followed by the
        // value. This lets a null id or qid survive the round trip.
        if (this.id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.id);
        }
        if (this.qid == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.qid);
        }
        // The three ints follow the two Long slots. Reordering them here without changing the
        // Parcel constructor would shift every field that is read back.
        dest.writeInt(this.state);
        dest.writeInt(this.order_type);
        dest.writeInt(this.position);
    }

    public DoneQuestion() {
    }

    public DoneQuestion(Parcel in) {
        // Mirrors writeToParcel: a 0 byte means the Long was null and no long value follows.
        if (in.readByte() == 0) {
            this.id = null;
        } else {
            this.id = in.readLong();
        }
        if (in.readByte() == 0) {
            this.qid = null;
        } else {
            this.qid = in.readLong();
        }
        this.state = in.readInt();
        this.order_type = in.readInt();
        this.position = in.readInt();
    }

    public static final Parcelable.Creator<DoneQuestion> CREATOR = new Parcelable.Creator<DoneQuestion>() {
        @Override
        public DoneQuestion createFromParcel(Parcel source) {
            return new DoneQuestion(source);
        }

        @Override
        public DoneQuestion[] newArray(int size) {
            return new DoneQuestion[size];
        }
    };

    @Override
    public int compareTo(DoneQuestion question) {
        // Sorts in ascending qid order. For this.qid 5 against 3, the check 3 < 5 returns 1, so
        // this record sorts after. Equal qids return 0 whatever the state.
        if (question.qid.equals(this.qid)) {
            return 0;
        }

        return question.qid < this.qid ? 1 : -1;
    }

    public DoneQuestion(int position, Long qid, int state) {
        this.position = position;
        this.qid = qid;
        this.state = state;
    }

    public DoneQuestion(Long id, Long qid, int state, int order_type) {
        this.id = id;
        this.qid = qid;
        this.state = state;
        this.order_type = order_type;
    }
}
