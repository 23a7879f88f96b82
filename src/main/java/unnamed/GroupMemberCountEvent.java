package unnamed;

/** Posted on the RxEventBus with the number of members of a live lesson's IM group. */
public class GroupMemberCountEvent {
    public long memberCount;
}
