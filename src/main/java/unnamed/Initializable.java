package unnamed;

/** 提供 initialize() 方法的接口。 */
public interface Initializable {

  void initialize();
}
