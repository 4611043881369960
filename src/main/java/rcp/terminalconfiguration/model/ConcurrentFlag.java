package rcp.terminalconfiguration.model;

import java.util.concurrent.locks.ReentrantLock;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Concurrent Flag .
 * 
 *
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class ConcurrentFlag {

    /**
     * A parameter normally moves UNSYNC, then READ_STARTED or WRITE_STARTED, then RESHEDULED, then
     * SYNC or TIMEOUT.
     */
    public enum State {
        UNSYNC, // параметр не синхронизирован с устройством
        READ_STARTED, // выполняется чтение параметра
        READ_RESHEDULED, // ожидание ответа
        SYNC, // тем что есть у меня, полностью с тем что на устройстве
        READ_TIMEOUT, // нет устройства на линии
        WRITE_STARTED, // начата запись параметра в устройство
        WRITE_RESHEDULED, // выполняется запись
        WRITE_TIMEOUT, // нет устройства на линии
        NOT_SUPPORTED, // параметр не поддерживается программой
        WRONG_VALUE    //неправильное значение параметра
    };

    /**
     * Only state is bound to XML, because the access type is NONE. Lock, endtime and owner are
     * rebuilt by the constructor.
     */
    @XmlElement
    private State          state;
    /**
     * Every read and write of state goes through this lock. It is reentrant, so one thread may
     * take it again inside owner.finished().
     */
    private ReentrantLock  lock = new ReentrantLock();
    /**
     * An absolute deadline in milliseconds. The constructors set it to now, so it counts as
     * already passed until begin sets it.
     */
    private long           endtime;
    /**
     * This is null after the no-argument constructor. finished() then catches the exception from
     * owner.finished() and ignores it.
     */
    private Parameter      owner;       // родитель

    /**
     * Constructor
     */
    public ConcurrentFlag() {
        endtime = System.currentTimeMillis();
        state = State.UNSYNC;
        owner = null;
    }

    /**
     * Constructor
     * 
     * @param owner
     *            Parameter
     */
    public ConcurrentFlag(Parameter owner) {
        endtime = System.currentTimeMillis();
        state = State.UNSYNC;
        this.owner = owner;
    }

    /**
     * Notify the start of reading or writing the parameter
     * 
     * @param state
     *            State
     * @param timeout
     *            long
     */
    public void begin(State state, long timeout) {
        // State only advances when the caller passes the state already set. For example,
        // setState(READ_STARTED) then begin(READ_STARTED, 3000) at time 1000 gives READ_RESHEDULED
        // with endtime 4000. Any other pair changes nothing.
        lock.lock();
        if (this.state == State.READ_STARTED && state == State.READ_STARTED) {
            this.state = State.READ_RESHEDULED;
            endtime = System.currentTimeMillis() + timeout; // Таймаут
        }
        if (this.state == State.WRITE_STARTED && state == State.WRITE_STARTED) {
            this.state = State.WRITE_RESHEDULED;
            endtime = System.currentTimeMillis() + timeout; // Таймаут
        }

        lock.unlock();

    }

    /**
     * Timeout
     * 
     * @param i
     *            int
     * @param maxI
     *            int
     * @return boolean
     */
    public boolean isTimeout(int i, int maxI) {
        boolean ret = false;

        lock.lock();
        // Both conditions must hold: more than maxI attempts, and a deadline strictly in the past.
        // With maxI 3, i 3 never times out. The state then becomes *_TIMEOUT, so a repeat call
        // returns false.
        if (state == State.READ_RESHEDULED && i > maxI) {
            if (endtime < System.currentTimeMillis()) {
                state = State.READ_TIMEOUT;
                ret = true;
            }
        }
        if (state == State.WRITE_RESHEDULED && i > maxI) {
            if (endtime < System.currentTimeMillis()) {
                state = State.WRITE_TIMEOUT;
                ret = true;
            }
        }
        lock.unlock();

        return ret;
    }

    /**
     * Notify the end of reading the parameter
     */
    public void finished() {
        lock.lock();
        // The state becomes SYNC after a write as well as after a read. It is set before the owner
        // is told, so the owner sees SYNC.
        state = State.SYNC;
        try {
            owner.finished();
        } catch (Exception ex) {
        }
        lock.unlock();
    }

    /**
     * 
     * @return State
     */
    public State getState() {
        State ret;
        lock.lock();
        // The value is copied under the lock, so the caller gets one consistent snapshot.
        ret = state;
        lock.unlock();
        return ret;
    }

    /**
     * 
     * @return boolean
     */
    public boolean isSync() {
        boolean ret = false;
        lock.lock();
        if (state == State.SYNC) {
            ret = true;
        }
        lock.unlock();
        return ret;
    }

    /**
     * 
     * @param state
     *            State
     */
    public void setState(State state) {
        lock.lock();
        this.state = state;
        lock.unlock();
    }
}
